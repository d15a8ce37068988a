/*
 * Repository contract bound to AbstractPayTransaction entities and their PayTransactionId keys,
 * with no members of its own.
 */
package com.brivitra.domain.payment.service.pay.payment.model.transaction;

import com.brivitra.dddbase.Repository;

public abstract class AbstractPayTransactionRepository implements Repository<AbstractPayTransaction, PayTransactionId> {
}
