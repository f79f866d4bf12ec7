package net.garrobex;

/** What a request carries for the network engine to read when it rewrites the request's URL. */
public interface UrlContext {
}
