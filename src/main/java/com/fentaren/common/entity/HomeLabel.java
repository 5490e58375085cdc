/*
 * Plain bean for one entry of HomeInfo's label list: id, texts, the linkad and linkios links, an
 * image source and an event id, plus a local resource id.
 */
package com.fentaren.common.entity;

public class HomeLabel {
    private String id;
    private String title;
    private String name;
    private String linkad;
    private String linkios;
    private String imgsrc;
    private String eventId;
    /**
     * An int that stays 0 until setLocalResId is called.
     */
    private int localResId;

    public int getLocalResId() {
        return localResId;
    }

    public void setLocalResId(int localResId) {
        this.localResId = localResId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkad() {
        return linkad;
    }

    public void setLinkad(String linkad) {
        this.linkad = linkad;
    }

    public String getLinkios() {
        return linkios;
    }

    public void setLinkios(String linkios) {
        this.linkios = linkios;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
