/*
 * An OkHttp interceptor type that adds no members of its own.
 */
package net.garrobex;

import okhttp3.Interceptor;

public interface RequestHook extends Interceptor {
}
