/*
 * Extends InforTypeData with one View field and its accessors.
 */
package com.obsalia.cartoon.ui.bean.ad;

import android.view.View;

public class GdtAdBean extends  InforTypeData {
    public View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
