/*
 * Walks the XML with a pull parser, one start tag at a time. The first start tag becomes the root
 * object. Every later start tag, at any depth, is appended to the root's array for its tag name,
 * so nesting is flattened. Text content, end tags and the root tag's name are ignored.
 */
package com.fentaren.tips.tools.utils;

import android.util.Xml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Reads the XML files of the lottery file server (award lists, draw details, trend charts) into a
 * JSON tree that Gson maps onto the entities: the root element's attributes become properties, and
 * each child element an object of its attributes in the array named after its tag.
 */
public final class AwardXml {

    private AwardXml() {
    }

    /**
     * The body is always closed, and parser errors come out as IOException, so callers and their
     * Rx map functions handle one exception type.
     */
    public static JsonObject parse(ResponseBody body) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(body.charStream());
            JsonObject root = null;
            // Example: <list total="2"><row pid="1"/><row pid="2"/></list> gives {total:"2",
            // row:[{pid:"1"},{pid:"2"}]}.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                JsonObject element = attributes(parser);
                if (root == null) {
                    root = element;
                } else {
                    JsonElement list = root.get(parser.getName());
                    // The array is made on the first tag of a name, so a tag that never occurs
                    // leaves no property, and get on the root returns null for it.
                    if (list == null) {
                        list = new JsonArray();
                        root.add(parser.getName(), list);
                    }
                    list.getAsJsonArray().add(element);
                }
            }
            // A document with no elements gives an empty object rather than null.
            return root == null ? new JsonObject() : root;
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        } finally {
            body.close();
        }
    }

    private static JsonObject attributes(XmlPullParser parser) {
        JsonObject object = new JsonObject();
        // Every value is kept as a string; Gson converts it when the entity field asks for a
        // number.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.addProperty(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        return object;
    }
}
