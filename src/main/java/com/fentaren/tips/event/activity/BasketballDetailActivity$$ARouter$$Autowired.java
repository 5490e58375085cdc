/*
 * Copies the "itemId" and "game_gid" string extras from the target activity's intent into its
 * fields; the serialization service is looked up on each inject, though only plain string extras
 * are read.
 */
package com.fentaren.tips.event.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BasketballDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasketballDetailActivity substitute = (BasketballDetailActivity)target;
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.gameId = substitute.getIntent().getStringExtra("game_gid");
  }
}
