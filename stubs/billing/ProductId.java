// Stand-in for Play Billing's wrapper of one SKU id in a details query.
package billing;

public final class ProductId {
    public final String sku;

    public ProductId(String sku) {
        this.sku = sku;
    }
}
