/*
 * Bottom-sheet dialog that lists draft channels in a vertical RecyclerView backed by
 * JYDraftChannelFilterAdapter. The reset and confirm buttons both report to the one listener
 * passed in. The close icon dismisses the sheet through DismissDialogListener.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.adapter.JYDraftChannelFilterAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DraftChannelFilterDialog extends BottomSheetDialog {
    public Object tag;
    /**
     * Callers reach the channel list through this adapter after the dialog is built.
     */
    public final JYDraftChannelFilterAdapter channelAdapter;

    public DraftChannelFilterDialog(Context context, final View.OnClickListener listener) {
        super(context);

        setContentView(R.layout.dialog_draft_channel_filter_bottom_sheet);

        // design_bottom_sheet is the Material container that wraps the content. Making it
        // transparent lets only the inflated layout's own background show.
        View bottomSheet = findViewById(com.blankj.utilcode.R.id.design_bottom_sheet);

        bottomSheet.setBackgroundResource(com.evvevik.app.framework.R.color.transparent);

        RecyclerView recyclerView = findViewById(com.eldetra.app.jf.R.id.draft_channel_filter_container);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        channelAdapter = new JYDraftChannelFilterAdapter();

        recyclerView.setAdapter(channelAdapter);

        // Reset and confirm share one listener, which must tell them apart by the clicked view.
        findViewById(com.eldetra.app.jf.R.id.btn_reset).setOnClickListener(listener);
        findViewById(com.eldetra.app.jf.R.id.btn_confirm).setOnClickListener(listener);
        findViewById(com.eldetra.app.jf.R.id.img_dialog_close).setOnClickListener(new DismissDialogListener(this));
    }

}
