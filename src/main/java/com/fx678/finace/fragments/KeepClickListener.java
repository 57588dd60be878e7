/*
 * Toggles whether the article shown in a KeepDetailFragment is saved in the keep store, reading
 * and writing the fragment's shared fields and views directly. Each click opens the DAO, then
 * either deletes the row for newsId or inserts a NewsKeep built from the fragment's loaded article
 * fields. It then closes the DAO, updates the label and icon, and finally flips isKept so the next
 * click takes the other branch.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.Toast;

import com.fx678.finace.data.NewsKeep;
import com.yuanyoudashi.finace.R;

class KeepClickListener implements View.OnClickListener {
    final KeepDetailFragment fragment;

    KeepClickListener(KeepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.keepDao.open();
        // The button is disabled for the duration of the click and re-enabled at the end, after
        // isKept has been flipped.
        fragment.keepButton.setClickable(false);
        if (fragment.isKept) {
            Toast.makeText(fragment.getActivity(), "取消收藏！",
                    Toast.LENGTH_SHORT).show();
            fragment.keepDao.delete(fragment.newsId);
            fragment.keepDao.close();
            fragment.keepText.setText("收藏");

            fragment.keepIcon
                    .setBackgroundDrawable(fragment.getResources()
                            .getDrawable(R.drawable.ic_action_important));
        } else {
            NewsKeep tempNewsKeep = new NewsKeep();

            tempNewsKeep.setAuthor(fragment.newsAuthor);
            tempNewsKeep.setNews_id(fragment.newsId);
            tempNewsKeep.setNewscontent(fragment.newsContent);
            tempNewsKeep.setNewstime(fragment.newsTime);
            tempNewsKeep.setNewstitle(fragment.newsTitle);
            // Every entry saved here is tagged with the fixed type 新闻.
            tempNewsKeep.setType("新闻");

            fragment.keepDao.insert(tempNewsKeep);
            fragment.keepDao.close();
            fragment.keepText.setText("已收藏");
            fragment.keepIcon
                    .setBackgroundDrawable(fragment.getResources()
                            .getDrawable(
                                    R.drawable.ic_action_important_keeped));
            fragment.keepIcon.startAnimation(fragment.keepAnimation);
            Toast.makeText(fragment.getActivity(), "添加至《我的收藏》!", Toast.LENGTH_SHORT)
                    .show();
        }
        fragment.isKept = !fragment.isKept;
        fragment.keepButton.setClickable(true);
    }
}
