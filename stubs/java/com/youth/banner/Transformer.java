// Stands in for Banner's page animations: Default is a plain slide.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer implements ViewPager.PageTransformer {
    public static final Transformer Default = new Transformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
