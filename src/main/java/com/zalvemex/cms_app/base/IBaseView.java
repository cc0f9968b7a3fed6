/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package com.zalvemex.cms_app.base;

public interface IBaseView {
}
