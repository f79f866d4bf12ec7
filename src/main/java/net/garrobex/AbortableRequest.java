/*
 * A request that can be cancelled and reports its target URI.
 */
package net.garrobex;

import java.net.URI;

public abstract interface AbortableRequest
{
  public abstract void abort();

  public abstract URI getURI();
}
