/*
 * ARouter injector that copies the launching Intent's "projid" string extra into the target
 * activity's projid field; the target must be a DigitalRecommendDetailActivity because inject
 * casts it unconditionally.
 */
package com.fentaren.tips.digital.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DigitalRecommendDetailActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DigitalRecommendDetailActivity substitute = (DigitalRecommendDetailActivity)target;
        // getStringExtra returns null when the extra is absent, which overwrites the field's ""
        // default.
        substitute.projid = substitute.getIntent().getStringExtra("projid");

    }
}
