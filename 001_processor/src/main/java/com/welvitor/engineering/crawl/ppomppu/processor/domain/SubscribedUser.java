/*
 * Maps subscribed_user rows holding a user id and its registration instant; the class offers only
 * getters, so values come from JPA loading rows, and the generated id is separate from userId.
 */
package com.welvitor.engineering.crawl.ppomppu.processor.domain;

import java.time.Instant;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "subscribed_user")
public class SubscribedUser extends Auditable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column
    private Long userId;

    @Column
    private Instant registeredAt;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public Instant getRegisteredAt() {
        return registeredAt;
    }
}
