/*
 * Carries an optional action string and an optional typed payload through EventBus; each
 * constructor sets only the parts it takes, leaving the rest null.
 */
package com.fentaren.common.event;

/**
 * 公共事件类 可以通过{@link EventBusUtils#postAction(String)}快捷的触发事件
 */

public class BaseEvent<T> {
  private String action;
  private T eventObject;

  public BaseEvent() {
  }

  public BaseEvent(String action) {
    this.action = action;
  }

  public BaseEvent(T object) {
    this.eventObject = object;
  }

  public BaseEvent(String action, T object) {
    this.action = action;
    this.eventObject = object;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public T getEventObject() {
    return eventObject;
  }

  public void setEventObject(T eventObject) {
    this.eventObject = eventObject;
  }

  @Override
  public String toString() {
    // Shows both parts; either may print as null, and the payload prints through its own toString.
    return "BaseEvent{" +
            "action='" + action + '\'' +
            ", eventObject=" + eventObject +
            '}';
  }
}
