package com.xiaomi.push;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.view.ToggleClickListener;

import app.binding.PushHelper;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * App code the minifier put in this package (no Xiaomi class): one class for several small jobs,
 * told apart by the constructor used and its last int (kind).
 * <ul>
 * <li>View slots of several screens and dialogs: the views the caller looked up, kept as
 *     c_4, d, e, f (typed Object; callers cast to the type of their layout), the root as c_4 or b.</li>
 * <li>F and G: the record list page and the balance list fragments, inflated.</li>
 * <li>A list picker popup under an anchor: f is the item click listener, N(true) shows it.</li>
 * <li>The goods detail bottom popup (built by its fragment): c_4 the title, d the activity,
 *     e the window, f the listener; B() closes it.</li>
 * <li>a(context): the background job scheduler (one thread): j runs a job once after a delay,
 *     t runs it every interval, k cancels the job known by that id (a job is known by its
 *     toString()).</li>
 * <li>The visitor of an annotation met as an array element: passes every argument on to the
 *     annotation's own visitor (c_4); at its end the annotation it built (the one in e) joins the
 *     array's elements (those of the helper d).</li>
 * </ul>
 */
public final class h implements AnnotationArgumentVisitor {

    public final int kind;
    public Object b;
    public Object c_4;
    public Object d;
    public Object e;
    public Object f;

    private static h scheduler;
    private ScheduledExecutorService executor;
    private final Map<String, ScheduledFuture<?>> jobs = new HashMap<>();

    /** Slots for a root (c_4) and three views. */
    public h(Object root, Object v1, Object v2, Object v3, int kind) {
        this.kind = kind;
        this.c_4 = root;
        this.d = v1;
        this.e = v2;
        this.f = v3;
    }

    /** Slots for a root (b) and four views (c_4, d, e, f). */
    public h(Object root, Object v1, Object v2, Object v3, Object v4, int kind) {
        this.kind = kind;
        this.b = root;
        this.c_4 = v1;
        this.d = v2;
        this.e = v3;
        this.f = v4;
    }

    /** An empty holder the caller fills (the goods detail bottom popup). */
    public h(int kind, boolean unused) {
        this.kind = kind;
    }

    /** An array element's annotation: visitor is its own visitor, which fills list. */
    public h(AnnotationArgumentVisitor visitor, PushHelper array, List<Object> list) {
        this.kind = 0;
        this.c_4 = visitor;
        this.d = array;
        this.e = list;
    }

    /** A picker popup listing items, shown under anchor by N(true). */
    public h(Activity activity, View anchor, List<String> items) {
        this.kind = 0;
        this.b = anchor;
        this.d = activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_pick_list, null, false);
        RecyclerView list = content.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pick_text, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (this.f != null) {
                ((BaseQuickAdapter.OnItemClickListener) this.f).onItemClick(a, view, position);
            }
            N(false);
        });
        list.setAdapter(adapter);
        content.findViewById(R.id.tv_cancel).setOnClickListener(new ToggleClickListener(this));
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        this.e = popup;
        this.c_4 = adapter;
    }

    /** Shows (true) or closes (false) the picker popup. */
    public void N(boolean show) {
        PopupWindow popup = (PopupWindow) this.e;
        if (show) {
            popup.showAtLocation((View) this.b, Gravity.BOTTOM, 0, 0);
        } else if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** Closes the popup when it is showing. */
    public void B() {
        PopupWindow popup = (PopupWindow) this.e;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** The record list page: title bar (f), refresh layout (e) and list (d) under a root (c_4). */
    public static h F(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_record_list, null, false);
        return new h(root, root.findViewById(R.id.recycler_view), root.findViewById(R.id.refresh_layout),
                root.findViewById(R.id.title_bar), 0);
    }

    /** The balance list fragments: date bar (d), list (e) and refresh layout (f) under a root. */
    public static h G(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_balance_list, container, false);
        B0_2 dateBar = new B0_2(root.findViewById(R.id.ll_date), root.findViewById(R.id.tv_date));
        return new h(root, dateBar, root.findViewById(R.id.recycler_view), root.findViewById(R.id.refresh_layout), 0);
    }

    /** The job scheduler. */
    public static synchronized h a(Context context) {
        if (scheduler == null) {
            scheduler = new h(0, false);
            scheduler.executor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    /** Runs job once after delay seconds. */
    public synchronized void j(Runnable job, int delay) {
        executor.schedule(job, delay, TimeUnit.SECONDS);
    }

    /** Runs job every interval seconds, first after one interval; a job already known is kept. */
    public synchronized void t(Runnable job, int interval) {
        String id = String.valueOf(job);
        ScheduledFuture<?> known = jobs.get(id);
        if (known != null && !known.isDone()) {
            return;
        }
        jobs.put(id, executor.scheduleAtFixedRate(job, interval, interval, TimeUnit.SECONDS));
    }

    /** Cancels the job known by id. */
    public synchronized void k(String id) {
        ScheduledFuture<?> known = jobs.remove(id);
        if (known != null) {
            known.cancel(false);
        }
    }

    @Override
    public void visit(Name name, Object value) {
        ((AnnotationArgumentVisitor) c_4).visit(name, value);
    }

    @Override
    public void visitClassLiteral(Name name, ClassLiteralValue value) {
        ((AnnotationArgumentVisitor) c_4).visitClassLiteral(name, value);
    }

    @Override
    public void visitEnum(Name name, ClassId enumClassId, Name entryName) {
        ((AnnotationArgumentVisitor) c_4).visitEnum(name, enumClassId, entryName);
    }

    @Override
    public AnnotationArgumentVisitor visitAnnotation(Name name, ClassId classId) {
        return ((AnnotationArgumentVisitor) c_4).visitAnnotation(name, classId);
    }

    @Override
    public AnnotationArrayArgumentVisitor visitArray(Name name) {
        return ((AnnotationArgumentVisitor) c_4).visitArray(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void visitEnd() {
        ((AnnotationArgumentVisitor) c_4).visitEnd();
        List<Object> built = (List<Object>) e;
        ((List<Object>) ((PushHelper) d).secondary).add(new AnnotationValue((AnnotationDescriptor) built.get(0)));
    }
}
