/*
 * Bottom sheet dialog that shows a vertical list backed by JYChooseKefuAdapter and a close button.
 * The constructor inflates the layout, clears the sheet background, wires the list and its item
 * click listener, then hooks the close button to this dialog's onClick, which dismisses it.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.adapter.JYChooseKefuAdapter;
import com.eldetra.app.jf.packaging.activity.MultiTypeClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChooseKefuDialog extends BottomSheetDialog implements View.OnClickListener {
    public final RecyclerView kefuList;
    public final ImageView closeButton;
    public final JYChooseKefuAdapter kefuAdapter;

    public ChooseKefuDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_choose_kefu);
        // The background change is wrapped so that a failed lookup or call only prints a stack
        // trace instead of aborting construction.
        try {
            findViewById(com.blankj.utilcode.R.id.design_bottom_sheet)
                    .setBackgroundResource(com.evvevik.app.framework.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog can be closed by back press and by touching outside the sheet.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        closeButton = (ImageView) findViewById(R.id.img_dialog_close);
        kefuList = (RecyclerView) findViewById(R.id.kefu_container);
        // The layout manager must be set before the adapter can lay out any rows.
        kefuList.setLayoutManager(new LinearLayoutManager(kefuList.getContext()));
        kefuAdapter = new JYChooseKefuAdapter();
        kefuList.setAdapter(kefuAdapter);
        kefuAdapter.setOnItemClickListener(new MultiTypeClickListener(this, 3));
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the close image is handled here; clicks from any other view that uses this listener
        // are ignored.
        if (view.getId() == R.id.img_dialog_close) {
            dismiss();
        }
    }
}
