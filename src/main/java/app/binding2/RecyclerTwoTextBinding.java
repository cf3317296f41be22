/*
 * Holds a RecyclerView and two TextViews in the order the constructor receives them; nothing is
 * inflated or looked up here.
 */
package app.binding2;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTwoTextBinding{
    public final RecyclerView recyclerView;
    public final TextView firstText;
    public final TextView secondText;

    public RecyclerTwoTextBinding(RecyclerView recyclerView, TextView firstText, TextView secondText){
        this.recyclerView=recyclerView;
        this.firstText=firstText;
        this.secondText=secondText;
    }
}
