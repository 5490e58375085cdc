package com.fentaren.common.event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指定一个主线程类型处理方法接口, 可以继承该接口, 然后通过{@link EventBusUtils#register(Object)}进行注册
 * <p>然后以{@link ThreadMode#MAIN} 主线程类型接收消息, 最后使用{@link EventBusUtils#unregister(Object)} 进行反注册</p>
 * <p>EventBus reads no annotation on an interface method, so the implementing method repeats its {@link Subscribe}</p>
 */

public interface MainThreadEventSubscriber<T> {

  /**
   * {@link ThreadMode#MAIN} 主线程类型事件的接受方法
   * <p>使用{@link EventBusUtils#register(Object)} 进行注册</p>
   * <p>使用{@link EventBusUtils#unregister(Object)} 进行反注册</p>
   *
   * @param event 事件对象
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  void onEventMainThread(BaseEvent<T> event);
}
