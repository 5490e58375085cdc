/*
 * Fills the expertId field of a DigitalExpertDetailActivity, passed in as a plain Object, from the
 * "expertId" string extra of that activity's Intent, after fetching the SerializationService from
 * ARouter.
 */
package com.fentaren.tips.digital.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DigitalExpertDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DigitalExpertDetailActivity substitute = (DigitalExpertDetailActivity)target;
        substitute.expertId = substitute.getIntent().getStringExtra("expertId");
    }
}
