/*
 * Wraps the ranking list; getData returns the field itself, which is null until assigned.
 */
package com.obbero.core.bean;

import java.util.List;

/**
 * 贡献榜
 */
public class ContributionBean {
    public List<Contribution> data;

    public List<Contribution> getData() {
        return data;
    }
}
