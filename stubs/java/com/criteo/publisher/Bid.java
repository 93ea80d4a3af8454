// Stand-in for the Criteo publisher SDK, which no registry serves: only the members this app calls.
package com.criteo.publisher;

public class Bid {
    private final double price;

    public Bid(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
