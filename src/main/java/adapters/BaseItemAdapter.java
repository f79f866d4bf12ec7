/*
 * Abstract base that ties the list adapters below to the ViewSource item-view contract.
 */
package adapters;

public abstract class BaseItemAdapter implements ViewSource {
}
