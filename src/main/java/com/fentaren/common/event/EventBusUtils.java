package com.fentaren.common.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus发布订阅工具类
 * <p>{@link #register(Object)}与{@link #unregister(Object)}会在注册和反注册前自动判断是否已经注册或反注册 </p>
 * <p>{@link #isRegistered(Object)}判断注册</p>
 */
public class EventBusUtils {

  /**
   * 注册消息接收对象, 已注册时不再重复注册
   */
  public static void register(Object subscriber) {
    // 若该subscriber对象没有注册过
    if (!isRegistered(subscriber)) {
      // Checked first because EventBus throws when the same subscriber is registered twice.
      EventBus.getDefault().register(subscriber);
    }
  }

  /**
   * 反注册消息接收对象, 未注册时不做处理
   */
  public static void unregister(Object subscriber) {
    //若该subscriber对象已经注册
    if (isRegistered(subscriber)) {
      // Skipped when not registered, so repeated calls do no harm.
      EventBus.getDefault().unregister(subscriber);
    }
  }

  /**
   * 判断消息接收对象是否已经注册了消息通道
   *
   * @param subscriber
   * @return true 已注册, false 未注册
   */
  public static boolean isRegistered(Object subscriber) {
    return EventBus.getDefault().isRegistered(subscriber);
  }

  /**
   * 发送一个事件
   *
   * @param action 事件标识, 可以帮助消息接收对象判别当前接收的事件
   */
  public static void postAction(String action) {
    // Every helper wraps its data in BaseEvent, so all subscribers taking BaseEvent get every
    // action. T is erased, so a receiver must check the action and the payload type itself.
    postEvent(new BaseEvent<>(action));
  }

  /**
   * 发送一个事件
   *
   * @param action      事件标识, 可以帮助消息接收对象判别当前接收的事件
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postAction(String action, T eventObject) {
    postEvent(new BaseEvent<>(action, eventObject));
  }

  /**
   * 发送一个事件
   *
   * @param event {@link BaseEvent} 或它的子类
   */
  public static void postEvent(BaseEvent event) {
    EventBus.getDefault().post(event);
  }

  /**
   * 发送一个任意类型的事件对象, 与{@link #postEvent(BaseEvent)}走同一发送方法
   *
   * @param event 事件对象
   */
  public static void postSticky(Object event) {
    EventBus.getDefault().post(event);
  }

  /**
   * 发送一个粘性事件
   *
   * @param action 事件标识, 可以帮助消息接收对象判别当前接收的事件
   */
  public static void postStickyAction(String action) {
    postStickyEvent(new BaseEvent<>(action));
  }

  /**
   * 发送一个粘性事件
   *
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postStickyObject(T eventObject) {
    // Action stays null here, so receivers that filter on action will not match this event.
    postStickyEvent(new BaseEvent<>(eventObject));
  }

  /**
   * 发送一个粘性事件
   *
   * @param action      事件标识, 可以帮助消息接收对象判别当前接收的事件
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postStickyAction(String action, T eventObject) {
    postStickyEvent(new BaseEvent<>(action, eventObject));
  }

  /**
   * 发送一个粘性事件
   *
   * @param event {@link BaseEvent} 或它的子类
   */
  public static void postStickyEvent(BaseEvent event) {
    EventBus.getDefault().postSticky(event);
  }

  /**
   * 发送一个异步事件
   *
   * @param action 事件标识, 可以帮助消息接收对象判别当前接收的事件
   */
  public static void postAsyncAction(String action) {
    postAsyncEvent(new BaseEvent<>(action));
  }

  /**
   * 发送一个异步事件
   *
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postAsyncObject(T eventObject) {
    // Action stays null here, as in postStickyObject.
    postAsyncEvent(new BaseEvent<>(eventObject));
  }

  /**
   * 发送一个异步事件
   *
   * @param action      事件标识, 可以帮助消息接收对象判别当前接收的事件
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postAsyncAction(String action, T eventObject) {
    postAsyncEvent(new BaseEvent<>(action, eventObject));
  }

  /**
   * 发送一个异步事件
   * <p>{@link #postAsyncAction(String)},
   * {@link #postAsyncAction(String, Object)},
   * {@link #postAsyncObject(Object)} 最终都经由此方法发送
   *
   * @param event {@link BaseEvent} 或它的子类
   */
  public static <T> void postAsyncEvent(BaseEvent<T> event) {
    EventBus.getDefault().post(event);
  }

  /**
   * 发送一个后台事件
   *
   * @param action 事件标识, 可以帮助消息接收对象判别当前接收的事件
   */
  public static void postBackgroundAction(String action) {
    postBackgroundEvent(new BaseEvent<>(action));
  }

  /**
   * 发送一个后台事件
   *
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postBackgroundObject(T eventObject) {
    // Action stays null here, as in postStickyObject.
    postBackgroundEvent(new BaseEvent<>(eventObject));
  }

  /**
   * 发送一个后台事件
   *
   * @param action      事件标识, 可以帮助消息接收对象判别当前接收的事件
   * @param eventObject 事件对象, 判别好事件后可以提取事件对象
   */
  public static <T> void postBackgroundAction(String action, T eventObject) {
    postBackgroundEvent(new BaseEvent<>(action, eventObject));
  }

  /**
   * 发送一个后台事件
   * <p>{@link #postBackgroundAction(String)},
   * {@link #postBackgroundAction(String, Object)},
   * {@link #postBackgroundObject(Object)} 最终都经由此方法发送
   *
   * @param event {@link BaseEvent} 或它的子类
   */
  public static void postBackgroundEvent(BaseEvent event) {
    EventBus.getDefault().post(event);
  }

  /**
   * 清理事件总线中当前粘性事件
   */
  public static void clearStickyEvents(){
    EventBus.getDefault().removeAllStickyEvents();
  }

}
