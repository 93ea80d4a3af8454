// Stand-in for the Krux (Salesforce DMP) Android SDK, which no registry serves: only the members this app calls.
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String segments);
}
