/*
 * Builds the FAQ list screen. setupViews hooks up the back icon, reads six question and answer
 * string pairs from resources into FaqQuestion objects, and hands them to a new FaqAdapter along
 * with a FaqDataHelper and a reference to this fragment. It then builds the adapter's visibleItems
 * as index-tagged pairs and attaches the adapter to the RecyclerView with a vertical
 * LinearLayoutManager. setupViews depends on the icBack and rcvFaq fields that onCreateView binds.
 */
package com.jalnorex.screenrecorder.screenrecording.videoeditor.screen.faq;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remoteconfig.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import helper.FaqDataHelper;
import java.util.ArrayList;
import listener.GeneralBackListener;
import model.FaqGroup;
import model.FaqQuestion;

public class FaqGeneralFragment extends BaseFragment {

   @BindView(2131362471)
   ImageView icBack;

   @BindView(2131363235)
   RecyclerView rcvFaq;
   public FaqAdapter adapter;

   @Override
   public final int getLayoutResId() {
      return 2131558569;
   }

   @Override
   public final void setupViews() {
      // With no attached activity nothing is set up, since there is no Context for resources or
      // the layout manager, and the list is left without an adapter.
      if (getActivity() != null) {
         this.icBack.setOnClickListener(new GeneralBackListener(this));
         new FaqDataHelper();
         Context context = getActivity();
         Resources resources = context.getResources();
         // The add order is the on-screen order, because visibleItems is built by walking this
         // list from index 0.
         ArrayList arrayList = new ArrayList();
         String string = resources.getString(2131952663);
         String string2 = resources.getString(2131951710);
         FaqQuestion q = new FaqQuestion();
         q.question = string;
         q.answer = string2;
         arrayList.add(q);
         String string3 = resources.getString(2131952666);
         String string4 = resources.getString(2131951713);
         FaqQuestion faqItemQuestion2 = new FaqQuestion();
         faqItemQuestion2.question = string3;
         faqItemQuestion2.answer = string4;
         arrayList.add(faqItemQuestion2);
         String string5 = resources.getString(2131952665);
         String string6 = resources.getString(2131951712);
         FaqQuestion faqItemQuestion3 = new FaqQuestion();
         faqItemQuestion3.question = string5;
         faqItemQuestion3.answer = string6;
         arrayList.add(faqItemQuestion3);
         String string7 = resources.getString(2131952662);
         String string8 = resources.getString(2131951709);
         FaqQuestion faqItemQuestion4 = new FaqQuestion();
         faqItemQuestion4.question = string7;
         faqItemQuestion4.answer = string8;
         arrayList.add(faqItemQuestion4);
         // The older version's numbers for this pair (2131952661, 2131951708) are the merge editor's
         // and the export panel's texts in this one, so the pair has its own strings.
         String string9 = resources.getString(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.string.faq_question_5);
         String string10 = resources.getString(com.jalnorex.screenrecorder.screenrecording.videoeditor.R.string.faq_answer_5);
         FaqQuestion faqItemQuestion5 = new FaqQuestion();
         faqItemQuestion5.question = string9;
         faqItemQuestion5.answer = string10;
         arrayList.add(faqItemQuestion5);
         String string11 = resources.getString(2131952664);
         String string12 = resources.getString(2131951711);
         FaqQuestion faqItemQuestion6 = new FaqQuestion();
         faqItemQuestion6.question = string11;
         faqItemQuestion6.answer = string12;
         arrayList.add(faqItemQuestion6);
         FaqAdapter faqAdapter = new FaqAdapter();
         // The adapter keeps this list as faqItems, and the pairs built next refer to its entries
         // by index.
         faqAdapter.faqItems = arrayList;
         faqAdapter.dataHelper = new FaqDataHelper();
         // Show only the groups when there are any, otherwise every item
         ArrayList arrayList2 = new ArrayList();
         int size = arrayList.size();
         for (int i = 0; i < size; i++) {
            if (arrayList.get(i) instanceof FaqGroup) {
               // The index is boxed as the pair's second element and records where the group sits
               // in faqItems.
               Pair pair = Pair.create(arrayList.get(i), i);
               arrayList2.add(pair);
            }
         }
         if (!arrayList2.isEmpty()) {
            faqAdapter.visibleItems = arrayList2;
         } else {
            FaqDataHelper helper = faqAdapter.dataHelper;
            ArrayList arrayList3 = faqAdapter.faqItems;
            // This call has no effect except to throw a NullPointerException when dataHelper is
            // null.
            helper.getClass();
            ArrayList arrayList4 = new ArrayList();
            int size2 = arrayList3.size();
            for (int i3 = 0; i3 < size2; i3++) {
               // For six questions this yields (q0,0) through (q5,5), so each row position equals
               // its faqItems index.
               Pair pair2 = Pair.create(arrayList3.get(i3), i3);
               arrayList4.add(pair2);
            }
            faqAdapter.visibleItems = arrayList4;
         }
         // This is set before setAdapter, so fragment and visibleItems are in place before the
         // list can ask the adapter for rows.
         faqAdapter.fragment = this;
         this.adapter = faqAdapter;
         RecyclerView recyclerView = this.rcvFaq;
         // The layout manager is set before the adapter, because without one the RecyclerView lays
         // out no rows.
         recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
         this.rcvFaq.setAdapter(this.adapter);
      }

   }

   /** The layout has no data binding: it is inflated as is and ButterKnife binds its views. */
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(getLayoutResId(), container, false);
      // This fills icBack and rcvFaq from the new view, and setupViews dereferences both, so it
      // would throw if it ran before this line.
      ButterKnife.bind(this, view);
      return view;
   }
}
