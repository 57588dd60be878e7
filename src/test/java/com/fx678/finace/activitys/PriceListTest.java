/*
 * Tests the quote lists: switching markets, pushed quote updates, the quote detail intent and the
 * custom list. Each price screen shows two ListViews in the fragment in R.id.fragment_container,
 * one for names and one for price rows, and cell() inflates a row of either through its adapter.
 * shows() is the wait condition used throughout; it is true only when the name column lists
 * exactly the given names, in order. save() writes custom codes straight to the database through
 * CustomPriceDao before the screens that read them start.
 */
package com.fx678.finace.activitys;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.customprice.model.CustomPrice;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PriceListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    private static ListView list(FragmentActivity activity, int id) {
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(id);
    }

    /** The text of one cell: the name column, or a view of a price row. */
    private static String cell(FragmentActivity activity, int row, int id) {
        // A name row's view is itself the TextView, so only R.id.pricename reads the name column;
        // any other id is looked up inside a price row.
        ListView names = list(activity, R.id.priceNameListView);
        if (id == R.id.pricename) {
            return ((TextView) names.getAdapter().getView(row, null, names)).getText().toString();
        }
        ListView prices = list(activity, R.id.priceListView);
        return ((TextView) prices.getAdapter().getView(row, null, prices).findViewById(id)).getText().toString();
    }

    private static boolean shows(FragmentActivity activity, String... names) {
        ListView list = list(activity, R.id.priceNameListView);
        // A missing list or a wrong count returns false instead of throwing, so the method can be
        // used as a wait condition while the screen loads.
        if (list == null || list.getAdapter().getCount() != names.length) {
            return false;
        }
        for (int i = 0; i < names.length; i++) {
            if (!names[i].equals(cell(activity, i, R.id.pricename))) {
                return false;
            }
        }
        return true;
    }

    private static void save(String ex, String code, String name) {
        CustomPrice item = new CustomPrice();
        item.setEx(ex);
        item.setCode(code);
        item.setCodeName(name);
        // A DAO is opened and closed for each item.
        CustomPriceDao dao = new CustomPriceDao(RuntimeEnvironment.getApplication());
        dao.insert(item);
        dao.close();
    }

    @Test
    public void marketsFromStripAndDrawerShowTheirRowsAndPushedQuotes() throws Exception {
        Tab_PriceListA prices = Robolectric.setupActivity(Tab_PriceListA.class);
        waitFor(() -> shows(prices, "现货黄金", "现货白银"));
        assertEquals("国际黄金", ((TextView) prices.findViewById(R.id.title)).getText().toString());

        // text2 picks a market on the top strip. The push check then waits until row 0's last
        // price differs from the value read first, which shows that an update arrived after the
        // list loaded.
        prices.findViewById(R.id.text2).performClick();
        waitFor(() -> shows(prices, "欧元美元", "澳元美元", "美元指数", "美元日元"));
        assertEquals("外汇", ((TextView) prices.findViewById(R.id.title)).getText().toString());
        String first = cell(prices, 0, R.id.last);
        waitFor(() -> !first.equals(cell(prices, 0, R.id.last)));

        // marketlist_draw_11 is an entry in the market drawer, and the title changes to the chosen
        // market.
        prices.findViewById(R.id.marketlist_draw_11).performClick();
        waitFor(() -> shows(prices, "白银", "铂金"));
        assertEquals("津贵所", ((TextView) prices.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pushedQuoteWithoutALastCloseHasAZeroChangeRate() {
        // The JSON quote has Last but no LastClose, and parsePriceJson is expected to give a
        // change rate of '0.0'.
        assertEquals("0.0", new com.fx678.finace.util.DataFetcher()
                .parsePriceJson("{\"ExCode\":\"WGJS\",\"Code\":\"XAU\",\"Last\":\"2034.50\"}", null).getPrice_updownrate());
    }

    @Test
    public void rowTapOpensTheQuoteDetailWithTheRowsValues() throws Exception {
        Tab_PriceListA prices = Robolectric.setupActivity(Tab_PriceListA.class);
        waitFor(() -> shows(prices, "现货黄金", "现货白银"));
        ListView names = list(prices, R.id.priceNameListView);
        String last = cell(prices, 1, R.id.last);
        // A freshly inflated row view and id 0 are passed, so the listener has to choose the row
        // by position 1, the second row.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 0);

        Intent detail = shadowOf(prices).getNextStartedActivity();
        assertEquals(PriceFA.class.getName(), detail.getComponent().getClassName());
        assertEquals("XAG", detail.getStringExtra("code"));
        assertEquals("现货白银", detail.getStringExtra("name"));
        assertEquals("WGJS", detail.getStringExtra("ex"));
        // All values arrive as string extras, including the decimal count and both prices; 'last'
        // must equal the value the row showed.
        assertEquals("3", detail.getStringExtra("decimal"));
        assertEquals(last, detail.getStringExtra("last"));
        assertEquals("23.310", detail.getStringExtra("lastclose"));
    }

    @Test
    public void customListShowsSavedCodesAndDeletesTheChosenOnes() throws Exception {
        // Both codes are saved before Tab_Customs starts, in the order the list is expected to
        // show them.
        save("WGJS", "XAU", "现货黄金");
        save("WH", "EURUSD", "欧元美元");
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_customs).performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        Tab_Customs customs = Robolectric.buildActivity(Tab_Customs.class, open).setup().get();
        waitFor(() -> shows(customs, "现货黄金", "欧元美元"));

        customs.findViewById(R.id.editbtn).performClick();
        // editbtn opens a list dialog of the saved names; item 0 is chosen, and the positive
        // button of the latest dialog then removes it.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("现货黄金", dialog.getItems()[0].toString());
        dialog.clickOnItem(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shows(customs, "欧元美元"));

        // selectedMode is static: setting 'custom' before setup makes Tab_PriceListA show the
        // custom list, and it is cleared afterwards for other tests.
        Tab_PriceListA.selectedMode = "custom";
        Tab_PriceListA prices = Robolectric.setupActivity(Tab_PriceListA.class);
        waitFor(() -> shows(prices, "欧元美元"));
        Tab_PriceListA.selectedMode = null;
    }

    @Test
    public void emptyCustomListSaysSo() {
        // No codes are saved in this test, so the edit button shows a toast; the idle lets it be
        // posted before its text is read.
        Tab_Customs customs = Robolectric.setupActivity(Tab_Customs.class);
        customs.findViewById(R.id.editbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有添加过自选行情", ShadowToast.getTextOfLatestToast());
    }
}
