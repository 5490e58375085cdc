/*
 * Fills an ExpertDetailActivity's fields from the Intent that started it when inject is called
 * with that activity.
 */
package com.fentaren.tips.match.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ExpertDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExpertDetailActivity substitute = (ExpertDetailActivity)target;
    substitute.expertId = substitute.getIntent().getStringExtra("expertId");
    // A missing "subscribe" extra keeps the field's current value, which is false unless it was
    // set before inject runs.
    substitute.subscribe = substitute.getIntent().getBooleanExtra("subscribe", substitute.subscribe);
  }
}
