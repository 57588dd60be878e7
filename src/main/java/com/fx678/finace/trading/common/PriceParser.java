/*
 * Turns pipe-delimited server lines into model objects, copying each field by position into a
 * numbered setter. Every parser splits with limit -1 and fills its object only when the line has
 * at least one pipe; otherwise it returns an empty, unfilled object. parsePriceData also reads the
 * product's display name through PreferenceUtil and stores the product's limit point and spread in
 * shared preferences. The other parsers depend only on the message text.
 */
package com.fx678.finace.trading.common;

import android.content.Context;

import com.fx678.finace.data.PriceData;
import com.fx678.finace.trading.model.AccountInfo;
import com.fx678.finace.trading.model.AccountRecord;
import com.fx678.finace.trading.model.OrderRecord;
import com.fx678.finace.trading.model.PositionRecord;
import com.fx678.finace.trading.model.QuoteRecord;

public class PriceParser {
    public PriceData parsePriceData (Context context, String userCode, String message) {
        PriceData price = new PriceData() ;
        // Limit -1 keeps trailing empty fields, so "A|1|" splits into ["A","1",""] and positions
        // stay aligned even when the last columns are blank.
        String [] fields = message.split("\\|",-1);
        // The check only requires two fields, but the body reads up to index 7. Callers must pass
        // lines with at least eight fields, and any fields past index 7 are ignored.
        if (fields.length > 1) {
            price.setPrice_code(fields[0]);
            // The display name is the stored preference for userCode plus the product code, or ""
            // if none is stored.
            price.setPrice_name(PreferenceUtil.getPref(context, userCode, fields[0]));
            price.setPriceTTJbuy(fields[1]);
            price.setPriceTTJsell(fields[2]);
            price.setPrice_high(fields[3]);
            price.setPrice_low(fields[4]);
            price.setPrice_quotetime(fields[5]);
            price.setPrice_limitpoint(fields[6]);
            price.setPrice_buyselldc(fields[7]);
            // The order screens read each product's limit point and spread from ttrade_config.
            context.getSharedPreferences("ttrade_config", Context.MODE_MULTI_PROCESS).edit()
                    .putString("limitpoint" + fields[0], fields[6]).putString("buyselldc" + fields[0], fields[7]).commit();
        }
        return price ;
    }

    /**
     * Reads fields 0 through 12, so a quote line needs at least 13 fields.
     */
    public QuoteRecord parseQuoteRecord(String message) {
        QuoteRecord quote = new QuoteRecord();
        String[] fields = message.split ("\\|",-1);
        if (fields.length  > 1) {
            quote.setColumn0(fields[0]);
            quote.setColumn1(fields[1]);
            quote.setColumn2(fields[2]);
            quote.setColumn3(fields[3]);
            quote.setColumn4(fields[4]);
            quote.setColumn5(fields[5]);
            quote.setColumn6(fields[6]);
            quote.setColumn7(fields[7]);
            quote.setColumn8(fields[8]);
            quote.setColumn9(fields[9]);
            quote.setColumn10(fields[10]);
            quote.setColumn11(fields[11]);
            quote.setColumn12(fields[12]);
        }
        return quote;
    }

    /**
     * Reads fields 0 through 15, so an order line needs at least 16 fields.
     */
    public OrderRecord parseOrderRecord (String message) {
        OrderRecord order = new OrderRecord();
        String[] fields = message.split("\\|",-1);
        if (fields.length > 1) {
            order.setColumn0(fields[0]);
            order.setColumn1(fields[1]);
            order.setColumn2(fields[2]);
            order.setColumn3(fields[3]);
            order.setColumn4(fields[4]);
            order.setColumn5(fields[5]);
            order.setColumn6(fields[6]);
            order.setColumn7(fields[7]);
            order.setColumn8(fields[8]);
            order.setColumn9(fields[9]);
            order.setColumn10(fields[10]);
            order.setColumn11(fields[11]);
            order.setColumn12(fields[12]);
            order.setColumn13(fields[13]);
            order.setColumn14(fields[14]);
            order.setColumn15(fields[15]);
        }
        return order;
    }

    /**
     * Reads fields 0 through 12, so a position line needs at least 13 fields.
     */
    public PositionRecord parsePositionRecord (String message) {
        PositionRecord position = new PositionRecord() ;
        String [] fields = message.split("\\|",-1);
        if (fields.length > 1) {
            position.setColumn0(fields[0]);
            position.setColumn1(fields[1]);
            position.setColumn2(fields[2]);
            position.setColumn3(fields[3]);
            position.setColumn4(fields[4]);
            position.setColumn5(fields[5]);
            position.setColumn6(fields[6]);
            position.setColumn7(fields[7]);
            position.setColumn8(fields[8]);
            position.setColumn9(fields[9]);
            position.setColumn10(fields[10]);
            position.setColumn11(fields[11]);
            position.setColumn12(fields[12]);
        }
        return position ;
    }


    /**
     * Reads fields 0 through 7, so an account line needs at least eight fields.
     */
    public AccountRecord parseAccountRecord(String message) {
        AccountRecord account = new AccountRecord();
        String [] fields = message.split("\\|",-1);
        if (fields.length > 1) {
            account.setColumn0(fields[0]);
            account.setColumn1(fields[1]);
            account.setColumn2(fields[2]);
            account.setColumn3(fields[3]);
            account.setColumn4(fields[4]);
            account.setColumn5(fields[5]);
            account.setColumn6(fields[6]);
            account.setColumn7(fields[7]);
        } 
        return account;
    }

    /**
     * A history line fills an AccountInfo from fields 0 through 7, so it needs at least eight
     * fields.
     */
    public AccountInfo parseHistoryRecord (String message) {
        AccountInfo record = new AccountInfo() ;
        String[] fields = message.split("\\|",-1);
        if (fields.length > 1) {
            record.setColumn0(fields[0]);
            record.setColumn1(fields[1]);
            record.setColumn2(fields[2]);
            record.setColumn3(fields[3]);
            record.setColumn4(fields[4]);
            record.setColumn5(fields[5]);
            record.setColumn6(fields[6]);
            record.setColumn7(fields[7]);
        }
        return record ;
    }
        
}
