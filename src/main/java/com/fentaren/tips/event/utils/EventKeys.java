/*
 * String constants shared by the event screens: event key names, a leagues-selection key and the
 * live-score WebSocket address.
 */
package com.fentaren.tips.event.utils;

public class EventKeys {
    /**
     * 事件key
     */
    public static final String eventKind="event_kind";
    public static final String eventType="event_type";
    public static final String eventGameType="event_game_type";
    public static final String eventSelectList="event_select_list";

    public static final String keyLeaguesSelect="key_leagues_select";

    //实时比分链接
    public static final String wsUrl = "ws://livescore.example/ws/jsbf";
}
