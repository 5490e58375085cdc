package com.fentaren.tips.digital.activity;

import com.alibaba.android.arouter.a.a_2;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.h;

public class DigitalExpertDetailActivity$$ARouter$$Autowired implements h {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = a_2.a().a(SerializationService.class);
        DigitalExpertDetailActivity substitute = (DigitalExpertDetailActivity)target;
        // Fills expertId from the "expertId" extra, which is null when absent. The key must match
        // the @Autowired name.
        substitute.expertId = substitute.getIntent().getStringExtra("expertId");
    }
}
