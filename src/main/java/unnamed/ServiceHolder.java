/*
 * Creates one ApiService through ServiceFactory at construction and keeps it in a final field.
 */
package unnamed;

public final class ServiceHolder {
    public final ApiService service;

    public ServiceHolder() {
        ApiService created = ServiceFactory.create(ApiService.class);
        this.service = created;
    }
}
