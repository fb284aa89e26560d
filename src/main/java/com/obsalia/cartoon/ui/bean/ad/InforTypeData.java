package com.obsalia.cartoon.ui.bean.ad;

/**
 * Base class of the feed's items.
 */
public class InforTypeData {
}
