/*
 * Toggles whether the shown news item is stored in the favorites table. When favorited is true it
 * deletes the row for newsId; otherwise it builds a NewsKeep from the fragment's author, id,
 * content, time and title, inserts it and animates the icon. Each branch opens keepDao only around
 * its one write, then sets the label, icon and toast.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.Toast;

import com.fx678.finace.data.NewsKeep;
import com.yuanyoudashi.finace.R;

class FavoriteClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    FavoriteClickListener(NewsDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public synchronized void onClick(View v) {
        // The button takes no clicks while the table and views change, and is enabled again at the
        // end.
        this.fragment.favoriteButton.setClickable(false);
        if (this.fragment.favorited) {
            this.fragment.keepDao.open();
            Toast.makeText(this.fragment.getActivity(), "取消收藏！",
                    Toast.LENGTH_SHORT).show();
            this.fragment.keepDao.delete(this.fragment.newsId);
            this.fragment.keepDao.close();
            this.fragment.favoriteText.setText("收藏");
            this.fragment.favoriteIcon.setBackgroundDrawable(this.fragment
                    .getResources().getDrawable(R.drawable.ic_action_important));
        } else {
            NewsKeep keep = new NewsKeep();
            keep.setAuthor(this.fragment.author);
            keep.setNews_id(this.fragment.newsId);
            keep.setNewscontent(this.fragment.content);
            keep.setNewstime(this.fragment.time);
            keep.setNewstitle(this.fragment.title);
            // Every entry saved from here gets the same fixed type label.
            keep.setType("新闻");

            this.fragment.keepDao.open();
            this.fragment.keepDao.insert(keep);
            this.fragment.keepDao.close();

            this.fragment.favoriteText.setText("已收藏");

            this.fragment.favoriteIcon
                    .startAnimation(this.fragment.favoriteAnim);

            this.fragment.favoriteIcon
                    .setBackgroundDrawable(this.fragment.getResources()
                            .getDrawable(R.drawable.ic_action_important_keeped));

            Toast.makeText(this.fragment.getActivity(), "添加至《我的收藏》!",
                    Toast.LENGTH_SHORT).show();
        }
        // Flipped only after the write, so for the next click favorited matches what the table now
        // holds.
        this.fragment.favorited = this.fragment.favorited ? false : true;
        this.fragment.favoriteButton.setClickable(true);
    }
}
