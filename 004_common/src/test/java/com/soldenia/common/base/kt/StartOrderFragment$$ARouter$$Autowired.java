package com.soldenia.common.base.kt;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** What arouter-compiler would write for an @Autowired String doctorName of StartOrderFragment. */
public class StartOrderFragment$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        StartOrderFragment substitute = (StartOrderFragment) target;
        substitute.steps.add("injection");
        substitute.doctorName = substitute.getArguments().getString("doctorName", substitute.doctorName);
    }
}
