/*
 * Binds the list fragment's newsList to rows that show a title, a time and an optional thumbnail.
 * The adapter holds no data of its own: every count and item is read from the fragment, so callers
 * change newsList and then call notifyDataSetChanged. Each title's colour comes from the item's
 * read state, which the fragment fills in from the saved read ids.
 */
package com.fx678.finace.m1010.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.m1010.data.NewsResponse;
import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

class NewsAdapter extends BaseAdapter {
    final NewsListFragment fragment;

    NewsAdapter(NewsListFragment newsListFragment) {
        fragment=newsListFragment;
    }

    /**
     * A read item (read == 1) gets the dimmed subTextColor, except on the favorites column, where
     * every title stays dark.
     */
    private void setTitleColor(TextView title, int read) {

        if (read == 1 && !fragment.newsColumn.equals("NEWS_SHOU_CANG"))//非收藏页 判断阅读状态
            title.setTextColor(fragment.subTextColor);
        else
            title.setTextColor(fragment.getResources().getColor(R.color.text_color_dark));

    }


    public NewsResponse.News getNews(int position) {

        return fragment.newsList.get(position);
    }

    @Override
    public int getCount() {
        return fragment.newsList == null ? 0 : fragment.newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return getNews(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's id is its position, so it shifts when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // ListView asks only for positions below getCount, so newsList is non-null whenever this
        // runs.
        if (position >= 0 && fragment.newsList.size() > 0) {

            if (convertView == null) {

                convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                        R.layout.m1010_newslistitems, null);

            }

            TextView titleTV = (TextView) ViewFinder.findCachedView(convertView,
                    R.id.newsHead);
            TextView timeTV = (TextView) ViewFinder.findCachedView(convertView,
                    R.id.newsTime);
            ImageView iView = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.newsImage);
            titleTV.setText(getNews(position).getNewsTitle());
            setTitleColor(titleTV, getNews(position).getReadState());
            timeTV.setText(fragment.newsList.get(position).getNewsTime());

            // A recycled row may still show an earlier item's image, so rows without an image URL
            // hide the view explicitly.
            if (getNews(position).getFirstColImage() != null &&
                    !getNews(position).getFirstColImage().equals("")) {

                fragment.loadImage(getNews(position).getFirstColImage(),iView,R.drawable.newslist_img_default);
                iView.setVisibility(View.VISIBLE);
            } else
                iView.setVisibility(View.GONE);

        } else
            convertView = null;
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }
}
