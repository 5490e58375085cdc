/*
 * Injects route arguments into a PushSettingActivity: inject casts the target and copies the
 * "customId" string extra of its launching Intent into customId, which is null when the extra is
 * absent.
 */
package com.fentaren.tips.push.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PushSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PushSettingActivity substitute = (PushSettingActivity)target;
    substitute.customId = substitute.getIntent().getStringExtra("customId");
  }
}
