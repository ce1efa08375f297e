package com.soldenia.common.byh.module.bh;

import com.soldenia.common.byh.module.impl.GlobalModule;

/**
 * The dictionary module of the BH pages: the same dictionaries as GlobalModule.
 */
public class BHGlobalModule extends GlobalModule {
}
