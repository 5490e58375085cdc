/*
 * Fills the route parameter of a RecommendDetailActivity: inject casts the target, looks up
 * ARouter's SerializationService, then copies the launching intent's "projid" string extra into
 * the target's projid field.
 */
package com.fentaren.tips.match.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class RecommendDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RecommendDetailActivity substitute = (RecommendDetailActivity)target;
    substitute.projid = substitute.getIntent().getStringExtra("projid");
  }
}
