// A small replacement for an unserved library, written from its callers: the click callback of TextBannerView.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
