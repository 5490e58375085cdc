/*
 * Copies the "itemId" and "game_gid" intent extras into FootBallDetailActivity's itemId and gameId
 * fields when the activity is opened through the router.
 */
package com.fentaren.tips.event.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FootBallDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails unless inject is given a FootBallDetailActivity.
    FootBallDetailActivity substitute = (FootBallDetailActivity)target;
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.gameId = substitute.getIntent().getStringExtra("game_gid");
  }
}
