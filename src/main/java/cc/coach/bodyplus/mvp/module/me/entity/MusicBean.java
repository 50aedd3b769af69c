package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;

/**
 * Element of a list that the server sends inside a larger bean; no screen reads its fields.
 */
public class MusicBean implements Serializable {
}
