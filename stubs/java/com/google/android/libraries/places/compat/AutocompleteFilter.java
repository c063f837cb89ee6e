// Stand-in for the Places compat library (see Places): restricts autocomplete by country and type.
package com.google.android.libraries.places.compat;

public class AutocompleteFilter {

    public static final int TYPE_FILTER_REGIONS = 4;

    final String country;
    /**
     * This stub's GeoDataClient never reads it, unlike Places, which restricts results by type.
     */
    final int typeFilter;

    private AutocompleteFilter(String country, int typeFilter) {
        this.country = country;
        this.typeFilter = typeFilter;
    }

    public static class Builder {
        private String country;
        private int typeFilter;

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country, typeFilter);
        }
    }
}
