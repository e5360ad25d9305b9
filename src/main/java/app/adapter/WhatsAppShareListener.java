/*
 * Shares the tapped row's image only to the package com.whatsapp; if that app is missing,
 * shareFile catches the error and shows a toast.
 */
package app.adapter;

import android.view.View;

public class WhatsAppShareListener implements View.OnClickListener {
    private final ImageStatusAdapter adapter;
    private final int position;

    public WhatsAppShareListener(ImageStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.shareFile(adapter.files.get(position).getAbsolutePath(), true);
    }
}
