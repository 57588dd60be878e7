/*
 * Handles list clicks in PositionFragment and uses a click on the footer row to request the next
 * page of positions. Any exception while doing so is caught and ignored.
 */
package com.fx678.finace.m2005.ui;

import android.view.View;
import android.widget.AdapterView;

class PositionItemClickListener implements AdapterView.OnItemClickListener{

	
	final PositionFragment positionFragment;
	
	PositionItemClickListener(PositionFragment positionFragment){
		this.positionFragment = positionFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		
        try{
	    if(positionFragment.positions.size()>0){
	    	// The footer sits at index positions.size(). With 10 positions, a click at index 10
	    	// takes position 9's id as the offset for the next load.
	    	if(positionFragment.positions.size()==position){
	    		int  currtPage=Integer.parseInt(positionFragment.positions.get(position-1).getPositionId());
	    		PositionFragment.loadPositionsFor(positionFragment, currtPage);
	    	}
	    }
  
	    }catch(Exception e){ }
	     
		 
	}
}
