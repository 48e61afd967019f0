package unnamed;

/**
 * Two lookups that map a region string to an item result.
 */
public interface ItemLookup {
    ItemResult get(String region);
    ItemResult findByName(String region);
}
