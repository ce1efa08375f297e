package com.soldenia.common.byh.module.bh;

/**
 * The province and city module of the BH pages: the same lists as the impl one.
 */
public class GionCitiesModule extends com.soldenia.common.byh.module.impl.GionCitiesModule {
}
