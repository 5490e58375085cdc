/*
 * Builds the HTML page that shows one piece of detail content for a native host, from a fixed
 * template string that holds the styles, a single container div with a marker character in it, and
 * a script. Content reaches the page in one of two ways. renderContent swaps the marker for the
 * content on the Kotlin side. getHtmlTemplate hands out the page with the marker still in place,
 * so the host can later call the page's window.getDetail function, which overwrites the div and
 * reports the height. Only the getDetail path sends the height back, and nothing changes the
 * template, so calls may come in any order.
 */
package com.fentaren.tips.match.utils

/**
 * HTML page template for the detail view; the \u0f04 marker is replaced with the content.
 */
object DetailPageHtml {

    private var htmlTemplate: String = "<!DOCTYPE html>\n" +
            "<html lang=\"en\">\n" +
            "\n" +
            "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n" +
            "    <title>方案详情</title>\n" +
            "    <style>\n" +
            "        body{\n" +
            "            margin:0;\n" +
            "            padding:0;\n" +
            "            background-color:#fff;\n" +
            "        }\n" +
            "        .ql-container {\n" +
            "            box-sizing: border-box;\n" +
            "            font-family: Helvetica, Arial, sans-serif;\n" +
            "            font-size: 13px;\n" +
            "            height: 100%;\n" +
            "            margin: 0px;\n" +
            "            position: relative;\n" +
            "        }\n" +
            "\n" +
            "        .ql-container.ql-disabled .ql-tooltip {\n" +
            "            visibility: hidden;\n" +
            "        }\n" +
            "\n" +
            "        .ql-container.ql-disabled .ql-editor ul[data-checked]>li::before {\n" +
            "            pointer-events: none;\n" +
            "        }\n" +
            "\n" +
            "        .ql-clipboard {\n" +
            "            left: -100000px;\n" +
            "            height: 1px;\n" +
            "            overflow-y: hidden;\n" +
            "            position: absolute;\n" +
            "            top: 50%;\n" +
            "        }\n" +
            "\n" +
            "        .ql-clipboard p {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor {\n" +
            "            box-sizing: border-box;\n" +
            "            line-height: 1.6;\n" +
            "            height: 100%;\n" +
            "            outline: none;\n" +
            "            overflow-y: auto;\n" +
            "            /* padding: 0 0 30px; */\n" +
            "            tab-size: 4;\n" +
            "            -moz-tab-size: 4;\n" +
            "            text-align: left;\n" +
            "            white-space: pre-wrap;\n" +
            "            word-wrap: break-word;\n" +
            "            font-size: 14px;\n" +
            "            background-color:#fff;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor>* {\n" +
            "            cursor: text;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor p,\n" +
            "        .ql-editor ol,\n" +
            "        .ql-editor ul,\n" +
            "        .ql-editor pre,\n" +
            "        .ql-editor blockquote,\n" +
            "        .ql-editor h1,\n" +
            "        .ql-editor h2,\n" +
            "        .ql-editor h3,\n" +
            "        .ql-editor h4,\n" +
            "        .ql-editor h5,\n" +
            "        .ql-editor h6 {\n" +
            "            margin: 0;\n" +
            "            padding: 0;\n" +
            "            counter-reset: list-1 list-2 list-3 list-4 list-5 list-6 list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol,\n" +
            "        .ql-editor ul {\n" +
            "            /* padding-left: 1.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol>li,\n" +
            "        .ql-editor ul>li {\n" +
            "            list-style-type: none;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ul>li::before {\n" +
            "            content: '\\2022';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ul[data-checked=true],\n" +
            "        .ql-editor ul[data-checked=false] {\n" +
            "            pointer-events: none;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ul[data-checked=true]>li *,\n" +
            "        .ql-editor ul[data-checked=false]>li * {\n" +
            "            pointer-events: all;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ul[data-checked=true]>li::before,\n" +
            "        .ql-editor ul[data-checked=false]>li::before {\n" +
            "            color: #777;\n" +
            "            cursor: pointer;\n" +
            "            pointer-events: all;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ul[data-checked=true]>li::before {\n" +
            "            content: '\\2611';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ul[data-checked=false]>li::before {\n" +
            "            content: '\\2610';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li::before {\n" +
            "            display: inline-block;\n" +
            "            white-space: nowrap;\n" +
            "            width: 1.2em;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li:not(.ql-direction-rtl)::before {\n" +
            "            /* margin-left: -1.5em; */\n" +
            "            /* margin-right: 0.3em; */\n" +
            "            text-align: right;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-direction-rtl::before {\n" +
            "            /* margin-left: 0.3em; */\n" +
            "            /* margin-right: -1.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li:not(.ql-direction-rtl),\n" +
            "        .ql-editor ul li:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 1.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-direction-rtl,\n" +
            "        .ql-editor ul li.ql-direction-rtl {\n" +
            "            /* padding-right: 1.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li {\n" +
            "            counter-reset: list-1 list-2 list-3 list-4 list-5 list-6 list-7 list-8 list-9;\n" +
            "            counter-increment: list-0;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li:before {\n" +
            "            content: counter(list-0, decimal) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-1 {\n" +
            "            counter-increment: list-1;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-1:before {\n" +
            "            content: counter(list-1, lower-alpha) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-1 {\n" +
            "            counter-reset: list-2 list-3 list-4 list-5 list-6 list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-2 {\n" +
            "            counter-increment: list-2;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-2:before {\n" +
            "            content: counter(list-2, lower-roman) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-2 {\n" +
            "            counter-reset: list-3 list-4 list-5 list-6 list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-3 {\n" +
            "            counter-increment: list-3;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-3:before {\n" +
            "            content: counter(list-3, decimal) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-3 {\n" +
            "            counter-reset: list-4 list-5 list-6 list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-4 {\n" +
            "            counter-increment: list-4;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-4:before {\n" +
            "            content: counter(list-4, lower-alpha) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-4 {\n" +
            "            counter-reset: list-5 list-6 list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-5 {\n" +
            "            counter-increment: list-5;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-5:before {\n" +
            "            content: counter(list-5, lower-roman) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-5 {\n" +
            "            counter-reset: list-6 list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-6 {\n" +
            "            counter-increment: list-6;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-6:before {\n" +
            "            content: counter(list-6, decimal) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-6 {\n" +
            "            counter-reset: list-7 list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-7 {\n" +
            "            counter-increment: list-7;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-7:before {\n" +
            "            content: counter(list-7, lower-alpha) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-7 {\n" +
            "            counter-reset: list-8 list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-8 {\n" +
            "            counter-increment: list-8;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-8:before {\n" +
            "            content: counter(list-8, lower-roman) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-8 {\n" +
            "            counter-reset: list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-9 {\n" +
            "            counter-increment: list-9;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor ol li.ql-indent-9:before {\n" +
            "            content: counter(list-9, decimal) '. ';\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-1:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 3em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-1:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 4.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-1.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 3em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-1.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 4.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-2:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 6em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-2:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 7.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-2.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 6em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-2.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 7.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-3:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 9em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-3:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 10.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-3.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 9em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-3.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 10.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-4:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 12em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-4:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 13.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-4.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 12em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-4.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 13.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-5:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 15em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-5:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 16.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-5.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 15em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-5.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 16.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-6:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 18em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-6:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 19.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-6.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 18em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-6.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 19.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-7:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 21em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-7:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 22.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-7.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 21em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-7.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 22.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-8:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 24em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-8:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 25.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-8.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 24em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-8.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 25.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-9:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 27em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-9:not(.ql-direction-rtl) {\n" +
            "            /* padding-left: 28.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-indent-9.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 27em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor li.ql-indent-9.ql-direction-rtl.ql-align-right {\n" +
            "            /* padding-right: 28.5em; */\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-video {\n" +
            "            display: block;\n" +
            "            max-width: 100%;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-video.ql-align-center {\n" +
            "            margin: 0 auto;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-video.ql-align-right {\n" +
            "            margin: 0 0 0 auto;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-black {\n" +
            "            background-color: #000;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-red {\n" +
            "            background-color: #e60000;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-orange {\n" +
            "            background-color: #f90;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-yellow {\n" +
            "            background-color: #ff0;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-green {\n" +
            "            background-color: #008a00;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-blue {\n" +
            "            background-color: #06c;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-bg-purple {\n" +
            "            background-color: #93f;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-white {\n" +
            "            color: #fff;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-red {\n" +
            "            color: #e60000;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-orange {\n" +
            "            color: #f90;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-yellow {\n" +
            "            color: #ff0;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-green {\n" +
            "            color: #008a00;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-blue {\n" +
            "            color: #06c;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-color-purple {\n" +
            "            color: #93f;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-font-serif {\n" +
            "            font-family: Georgia, Times New Roman, serif;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-font-monospace {\n" +
            "            font-family: Monaco, Courier New, monospace;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-size-small {\n" +
            "            font-size: 0.75em;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-size-large {\n" +
            "            font-size: 1.5em;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-size-huge {\n" +
            "            font-size: 2.5em;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-direction-rtl {\n" +
            "            direction: rtl;\n" +
            "            text-align: inherit;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-align-center {\n" +
            "            text-align: center;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-align-justify {\n" +
            "            text-align: justify;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor .ql-align-right {\n" +
            "            text-align: right;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor.ql-blank::before {\n" +
            "            color: rgba(0, 0, 0, 0.6);\n" +
            "            content: attr(data-placeholder);\n" +
            "            font-style: italic;\n" +
            "            left: 15px;\n" +
            "            pointer-events: none;\n" +
            "            position: absolute;\n" +
            "            right: 15px;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor {\n" +
            "            height: auto;\n" +
            "            background: #ffffff;\n" +
            "        }\n" +
            "\n" +
            "        .ql-editor img {\n" +
            "            max-width: 100%;\n" +
            "            display: inline-block;\n" +
            "            height: auto;\n" +
            "        }\n" +
            "\n" +
            "        a {\n" +
            "            text-decoration: none;\n" +
            "        }\n" +
            "\n" +
            "    </style>\n" +
            "</head>\n" +
            "\n" +
            "<body>\n" +
            "<div class=\"ql-editor\" id=\"forAppDetail\">\u0f04</div>\n" +
            "<script>\n" +
            "        var browser = {\n" +
            "            versions: function() {\n" +
            "                var u = navigator.userAgent,\n" +
            "                    app = navigator.appVersion;\n" +
            "                return {\n" +
            "                    trident: u.indexOf('Trident') > -1, //IE内核\n" +
            "                    presto: u.indexOf('Presto') > -1, //opera内核\n" +
            "                    webKit: u.indexOf('AppleWebKit') > -1, //苹果、谷歌内核\n" +
            "                    gecko: u.indexOf('Gecko') > -1 && u.indexOf('KHTML') == -1, //火狐内核\n" +
            "                    mobile: !!u.match(/AppleWebKit.*Mobile.*/), //是否为移动终端\n" +
            "                    ios: !!u.match(/\\(i[^;]+;( U;)? CPU.+Mac OS X/), //ios终端\n" +
            "                    android: u.indexOf('Android') > -1 || u.indexOf('Adr') > -1 || u.indexOf('Linux') > -1, //android终端\n" +
            "                    iPhone: u.indexOf('iPhone') > -1, //是否为iPhone或者QQHD浏览器\n" +
            "                    iPad: u.indexOf('iPad') > -1, //是否iPad\n" +
            "                    webApp: u.indexOf('Safari') == -1, //是否web程序，没有头部与底部\n" +
            "                    _weixin: u.toLowerCase().indexOf(\"micromessenger\") > -1, // 微信\n" +
            "                    qq: u.match(/\\sQQ/i) == \" qq\" //是否QQ\n" +
            "                };\n" +
            "            }(),\n" +
            "        }\n" +
            "        var AppJiek = {\n" +
            "            setWebviewHeight: function(data) { //原生登录接口\n" +
            "                if (browser.versions.android) { //登录调用原生接口\n" +
            "                    window.liaodaoandroid.setWebviewHeight(data)\n" +
            "                }\n" +
            "                if (browser.versions.ios) {\n" +
            "                    WebViewJavascriptBridge.callHandler('setWebviewHeight', data);\n" +
            "                }\n" +
            "            },\n" +
            "            CheckApp: function() {\n" +
            "                if (browser.versions.android) {\n" +
            "                    return false;\n" +
            "                }\n" +
            "                if (browser.versions.ios) { //检查是否为app打开页面\n" +
            "\n" +
            "                }\n" +
            "            },\n" +
            "            /*开启app*/\n" +
            "            OpenAppJudge(e) {\n" +
            "                var et = e.target;\n" +
            "                var config = {\n" +
            "                    android: '',\n" +
            "                    ios: '',\n" +
            "                    href: ''\n" +
            "                };\n" +
            "                if (browser.versions.android) {\n" +
            "                    et.href = config.android;\n" +
            "                } else if (browser.versions.ios) {\n" +
            "                    et.href = config.ios;\n" +
            "                }\n" +
            "                setTimeout(function() {\n" +
            "                    location.href = config.href;\n" +
            "                }, 2000);\n" +
            "            },\n" +
            "        }\n" +
            "\n" +
            "        var _this = this\n" +
            "        var \$el = document.getElementById('forAppDetail')\n" +
            "        window.getDetail = function(res) {\n" +
            "            \$el.innerHTML = res\n" +
            "            console.log('内容', res)\n" +
            "            var getHeight = \$el.clientHeight\n" +
            "            setTimeout(function() {\n" +
            "                AppJiek.setWebviewHeight(getHeight)\n" +
            "            }, 500)\n" +
            "        }\n" +
            "\n" +
            "</script>\n" +
            "</body>\n" +
            "\n" +
            "</html>"

    /**
     * Returns a whole page with content inside the forAppDetail div, ready to load as a complete
     * document. Kotlin's String.replace with a String argument matches literally, not as a regex,
     * and replaces every occurrence. The template holds the marker once, so exactly one insertion
     * results. Content goes in as is, with no escaping, so markup in it becomes page elements, and
     * plain text containing < or & is parsed as HTML. Empty content yields the page with an empty
     * div. Nothing in this path calls setWebviewHeight, so the host gets no height report unless
     * it also calls getDetail.
     */
    fun renderContent(content: String): String {
        // A new string is built on each call and htmlTemplate is left as it was, so repeated calls
        // with different content never affect each other. A marker character inside content itself
        // stays in the result, because replace only scans the template text.
        return htmlTemplate.replace("\u0f04", content)
    }
    /**
     * Returns the page with the marker still in its div, for a host that supplies the content from
     * the native side after loading. Once the page's script has run, calling
     * window.getDetail(html) sets the div's innerHTML, which removes the marker. It then logs the
     * content and reads clientHeight at once, and 500 ms later passes that same number to
     * setWebviewHeight. That call goes to window.liaodaoandroid when the user agent contains
     * Android, Adr or Linux, and to WebViewJavascriptBridge.callHandler when it matches the iOS
     * pattern. The host must expose the object used, or the call fails inside the page.
     */
    fun getHtmlTemplate(): String {
        // Hands back the same string on every call. Nothing in this object reassigns htmlTemplate,
        // so the result always matches the text that renderContent starts from, marker included.
        return htmlTemplate
    }


}
