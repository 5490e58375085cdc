/*
 * Sets tabPosition on a DigitalRecommendActivity from the "tab" int extra of its Intent, keeping
 * the field's current value when the extra is absent, after fetching the SerializationService from
 * ARouter.
 */
package com.fentaren.tips.digital.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DigitalRecommendActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DigitalRecommendActivity substitute = (DigitalRecommendActivity)target;
        substitute.tabPosition = substitute.getIntent().getIntExtra("tab", substitute.tabPosition);
    }
}
