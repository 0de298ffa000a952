package com.calrario.webapps.utils.common.decorators;

/**
 *
 * Represents columns in concordance table.
 */
public enum ConcordanceColumn {
    /**
     * Order of constants may matter to code using ordinal positions.
     */
    ORDER, SOURCE_TARGET, DATE, PROJECT, CUSTOMER;
}
