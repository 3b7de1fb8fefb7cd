/*
 * Builds a five-column RecyclerView of the stickers that StickerHelper supplies for this context,
 * with the hosting activity as the adapter's selection listener. The cast happens in onCreateView,
 * so a host that does not implement the interface fails with ClassCastException there, not on the
 * first tap. The ButterKnife binding made in onCreateView is undone in onDestroyView, which leaves
 * the RecyclerView field null whenever no view exists.
 */
package com.codemybrainsout.captionitpro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.codemybrainsout.captionitpro.R;
import com.codemybrainsout.captionitpro.adapter.StickerAdapter;
import com.codemybrainsout.captionitpro.helper.StickerHelper;

/**
 * A grid of the emoji stickers. A tapped sticker goes to the activity, which must be a
 * StickerAdapter.StickerSelectListener.
 */
public class StickerFragment extends Fragment {

    private static final int COLUMNS = 5;

    @BindView(R.id.fragment_sticker_recycler_view)
    RecyclerView fragmentStickerRecyclerView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        // Bound to the inflated view rather than the activity, so the lookup searches only this
        // fragment's layout. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        StickerAdapter adapter = new StickerAdapter();
        adapter.setStickerList(StickerHelper.getStickerList(getContext()));
        adapter.setStickerSelectListener((StickerAdapter.StickerSelectListener) getActivity());
        fragmentStickerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        fragmentStickerRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
