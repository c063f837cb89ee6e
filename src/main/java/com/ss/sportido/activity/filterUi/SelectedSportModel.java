/*
 * Pairs a sport with a checked flag so a list of sports can record which ones the user ticked;
 * being Serializable lets the pair travel in an Intent or Bundle.
 */
package com.ss.sportido.activity.filterUi;

import com.ss.sportido.models.SportModel;

import java.io.Serializable;

public class SelectedSportModel implements Serializable {
    private boolean checkedSport;
    private SportModel selectedSport;

    public SelectedSportModel(SportModel selectedSport,boolean checkedSport){
        setSelectedSport(selectedSport);
        setCheckedSport(checkedSport);
    }

    public boolean isCheckedSport() {
        return checkedSport;
    }

    public void setCheckedSport(boolean checkedSport) {
        this.checkedSport = checkedSport;
    }

    public SportModel getSelectedSport() {
        return selectedSport;
    }

    public void setSelectedSport(SportModel selectedSport) {
        this.selectedSport = selectedSport;
    }
}
