/*
 * XListView sets its loading state before calling either method, so the screen must end it with
 * stopLoading, stopRefresh or stopLoadMore.
 */
package uicontrols.xlist;

/**
 * What an XListView asks of its screen: onRefresh after a pull-down (pageIndex is back at 1), and
 * onLoadMore when the next page (pageIndex) is wanted.
 */
public interface XListListener {
    void onRefresh();

    void onLoadMore();
}
